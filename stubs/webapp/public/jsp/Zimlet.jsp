<%@ page session="false" %><!-- stand-in (stubs/) for the client's Zimlet package page of dev mode -->
