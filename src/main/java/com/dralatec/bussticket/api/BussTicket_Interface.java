/*
 * Empty interface in the api package; it declares no methods at all.
 */
package com.dralatec.bussticket.api;

public interface BussTicket_Interface {
}
