package com.syteto.tv.ui.epg;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Set;

/**
 * Flow collector that writes each emitted value into one MutableState after casting it to the type
 * for its mode. Mode 0 expects a GuideFocus, modes 1, 3, 5 and 6 a Boolean, mode 2 a Set, mode 4 a
 * String, and any other mode a List.
 */
public final class StateCollector implements FlowCollector {
   public final int mode;
   public final MutableState state;

   public StateCollector(MutableState state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (mode) {
         case 0:
            // A non-null value of the wrong type fails with ClassCastException before the state
            // changes.
            this.state.setValue((GuideFocus)value);
            break;
         case 1:
            ((Boolean)value).booleanValue();
            // The unboxing on the line above makes a null Boolean throw NullPointerException
            // before setValue runs.
            this.state.setValue((Boolean)value);
            break;
         case 2:
            this.state.setValue((Set)value);
            break;
         case 3:
            ((Boolean)value).booleanValue();
            this.state.setValue((Boolean)value);
            break;
         case 4:
            this.state.setValue((String)value);
            break;
         case 5:
            ((Boolean)value).booleanValue();
            this.state.setValue((Boolean)value);
            break;
         case 6:
            ((Boolean)value).booleanValue();
            this.state.setValue((Boolean)value);
            break;
         default:
            this.state.setValue((List)value);
      }

      // Returns Unit right away, so emit never suspends.
      return Unit.INSTANCE;
   }
}
