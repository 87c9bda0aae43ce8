<%@ page session="false" %><!-- stand-in (stubs/) for the client's Startup1_2 package page of dev mode -->
