// Stand-in for the ad SDK (an ad service, not rebuilt here): only what the app calls.
package com.facebook.ads;

/**
 * No getErrorCode or getErrorMessage here, unlike the SDK's AdError.
 */
public class AdError {
}
