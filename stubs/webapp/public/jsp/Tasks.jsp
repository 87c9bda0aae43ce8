<%@ page session="false" %><!-- stand-in (stubs/) for the client's Tasks package page of dev mode -->
