/*
 * Declares no members, so it can serve only as a type marker.
 */
package com.zaldaren.tictactoebeachfree2.buttonsprite2;

public interface ICheckable {

}
