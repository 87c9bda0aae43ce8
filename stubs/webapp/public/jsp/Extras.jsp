<%@ page session="false" %><!-- stand-in (stubs/) for the client's Extras package page of dev mode -->
