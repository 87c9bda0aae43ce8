<%@ page session="false" %><!-- stand-in (stubs/) for the client's Browse package page of dev mode -->
