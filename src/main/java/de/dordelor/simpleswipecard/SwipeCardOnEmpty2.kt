/*
 * A shared callback object that takes no input and does nothing.
 */
package de.dordelor.simpleswipecard

internal object SwipeCardOnEmpty2 : Function0<Unit> {
  override fun invoke(): Unit {
    return
  }
}
