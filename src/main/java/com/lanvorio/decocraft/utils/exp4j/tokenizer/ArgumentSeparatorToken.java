/*
 * Package-private Token with no fields; its constructor passes 7 to Token.
 */
package com.lanvorio.decocraft.utils.exp4j.tokenizer;

class ArgumentSeparatorToken extends Token {

    ArgumentSeparatorToken() {
        super(7);
    }
}
