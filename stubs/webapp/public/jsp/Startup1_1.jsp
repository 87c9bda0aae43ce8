<%@ page session="false" %><!-- stand-in (stubs/) for the client's Startup1_1 package page of dev mode -->
