package app.buy.otherpayments

/**
 * An event of a dialog-opening row: DialogHelper carries them from the rows to the screen that
 * opens the dialog (see [CreditCardSelectEvent]).
 */
abstract class DialogEvent
