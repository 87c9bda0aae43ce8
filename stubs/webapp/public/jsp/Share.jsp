<%@ page session="false" %><!-- stand-in (stubs/) for the client's Share package page of dev mode -->
