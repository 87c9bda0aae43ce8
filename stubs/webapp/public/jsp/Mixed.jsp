<%@ page session="false" %><!-- stand-in (stubs/) for the client's Mixed package page of dev mode -->
