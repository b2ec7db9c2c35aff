/*
 * The app stores StoreConfig can target; StoreConfig starts with GOOGLE.
 */
package com.tordaria.PegPuzzle2;

enum Store {
    GOOGLE, AMAZON, SAMSUNG, NABI, BLACKBERRY, CHINA, YANDEX
}
