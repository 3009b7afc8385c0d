/*
 * Stand-in for places-compat's GeoDataClient, which no registry here serves: a plain object.
 */
package com.google.android.libraries.places.compat;

public class GeoDataClient {
}
