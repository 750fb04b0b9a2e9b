/*
 * Package-private Token with no fields; its constructor passes 5 to Token.
 */
package com.lanvorio.decocraft.utils.exp4j.tokenizer;

class CloseParenthesesToken extends Token {

    CloseParenthesesToken() {
        super(5);
    }
}
