/*
 * The two editions; StoreConfig.edition starts as FREE.
 */
package com.tordaria.PegPuzzle2;

enum Edition {
    FREE, PAID
}
