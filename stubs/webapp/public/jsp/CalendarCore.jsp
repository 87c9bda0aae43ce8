<%@ page session="false" %><!-- stand-in (stubs/) for the client's CalendarCore package page of dev mode -->
