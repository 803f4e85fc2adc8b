package app.chat

/** This icon name's tab icon, see the top-level [getTabIconRes]. */
fun String?.getTabIconRes(numberOfActiveTabIntegrations: Int, activeTabIntegrationIndex: Int): Int =
    getTabIconRes(this, numberOfActiveTabIntegrations, activeTabIntegrationIndex)
