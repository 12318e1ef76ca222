/*
 * Declares an empty class with no fields or methods.
 */
package com.dralatec.bussticket.adapter;

public class ChoseTypeAdapter {
}
