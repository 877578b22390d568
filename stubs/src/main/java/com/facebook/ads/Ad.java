// Stand-in for the Facebook Audience Network SDK (not served by any registry reached here): an ad.
package com.facebook.ads;

/**
 * This stub declares no methods, unlike the SDK's Ad, which declares destroy() and
 * getPlacementId().
 */
public interface Ad {
}
