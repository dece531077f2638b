/*
 * Stand-in for the old Google ads SDK's banner request, which no registry serves. It carries
 * nothing; AdView loads no ad with it.
 */
package com.google.ads;

public class AdRequest {
}
