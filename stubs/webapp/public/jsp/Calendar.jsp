<%@ page session="false" %><!-- stand-in (stubs/) for the client's Calendar package page of dev mode -->
