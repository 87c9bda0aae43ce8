<%@ page session="false" %><!-- stand-in (stubs/) for the client's Startup2 package page of dev mode -->
