<%@ page session="false" %><!-- stand-in (stubs/) for the client's CalendarAppt package page of dev mode -->
