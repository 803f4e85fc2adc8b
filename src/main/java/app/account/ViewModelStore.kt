package app.account

/**
 * The personal information screen as its presenter (ClientPresenter) sees it: it receives the
 * presenter's results.
 */
interface ViewModelStore : ResultCallback
