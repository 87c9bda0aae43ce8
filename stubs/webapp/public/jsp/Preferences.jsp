<%@ page session="false" %><!-- stand-in (stubs/) for the client's Preferences package page of dev mode -->
