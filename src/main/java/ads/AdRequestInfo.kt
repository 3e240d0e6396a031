package ads

import config.AdSettings

/**
 * Contains information about ad request.
 *
 * @param location Ad location
 * @param adTypeName Name of the ad type
 * @param settings Ad settings [AdSettings]
 */
class AdRequestInfo(
    val identifier: String?,
    val location: String,
    val format: Int,
    val adTypeName: String,
    val settings: AdSettings?
)
