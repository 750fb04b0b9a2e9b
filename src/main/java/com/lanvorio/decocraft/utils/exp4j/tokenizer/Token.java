package com.lanvorio.decocraft.utils.exp4j.tokenizer;

/**
 * A token of an expression; the subclasses pass the kind code that tells them apart.
 */
public abstract class Token {

    protected final int type;

    /**
     * Package-private, so only classes in the tokenizer package can make tokens.
     */
    Token(int type) {
        this.type = type;
    }
}
