/*
 * Sets two fields of an existing ReserveConfirmationCheckedInFragment, the component factory and
 * the state machine, each static method overwriting one field with its argument in no required
 * order.
 */
package app.reserve;

import app.ui.components.ComponentViewHolderFactory;

import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import com.caldano.gritty.ui.reserve.ReserveFilter;

public final class ReserveDialogInjector2 {
    public static void injectDetails(ReserveConfirmationCheckedInFragment instance,
        ComponentViewHolderFactory details) {
        instance.componentFactory = details;
    }

    public static void injectState(ReserveConfirmationCheckedInFragment instance,
        ReserveFilter state) {
        instance.stateMachine = state;
    }
}
