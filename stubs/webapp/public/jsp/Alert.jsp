<%@ page session="false" %><!-- stand-in (stubs/) for the client's Alert package page of dev mode -->
