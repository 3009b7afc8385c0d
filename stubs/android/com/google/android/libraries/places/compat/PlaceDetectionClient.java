/*
 * Stand-in for places-compat's PlaceDetectionClient, which no registry here serves: a plain object.
 */
package com.google.android.libraries.places.compat;

public class PlaceDetectionClient {
}
