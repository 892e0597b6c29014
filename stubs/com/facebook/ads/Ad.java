/*
 * Stand-in for Facebook Audience Network's Ad, which loads its ad code from a DEX file at run time
 * and cannot run on a JVM. See README.
 */
package com.facebook.ads;

public interface Ad {
}
