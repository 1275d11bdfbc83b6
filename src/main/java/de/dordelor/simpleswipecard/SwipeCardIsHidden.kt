/*
 * A factory whose every call creates a new Compose mutable Boolean state starting at false.
 */
package de.dordelor.simpleswipecard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SwipeCardIsHidden : Function0<MutableState<Boolean>> {
  override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
