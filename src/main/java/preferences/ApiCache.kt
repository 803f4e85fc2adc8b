package preferences

import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig

/**
 * What the app keeps from API responses between launches: the signed-in account and the studio's
 * config.
 */
interface ApiCache {

    /** The stored account; throws when none is stored, i.e. before sign-in. */
    val account: Account

    fun getConfig(): TenantConfig
}

/** The studio's name as shown to users: the brand name. */
fun TenantConfig.getTenantName(): String = brandName
