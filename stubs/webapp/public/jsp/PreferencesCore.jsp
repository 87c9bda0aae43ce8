<%@ page session="false" %><!-- stand-in (stubs/) for the client's PreferencesCore package page of dev mode -->
