/*
 * Package-private Token with no fields; its constructor passes 4 to Token.
 */
package com.lanvorio.decocraft.utils.exp4j.tokenizer;

class OpenParenthesesToken extends Token {

    OpenParenthesesToken() {
        super(4);
    }
}
