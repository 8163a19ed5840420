/*
 * A board cell's content: cross, nought or nothing.
 */
package com.zaldaren.tictactoebeachfree2.logic;

public enum Value {
   X,
   O,
   EMPTY
}
