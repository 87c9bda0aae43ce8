<%@ page session="false" %><!-- stand-in (stubs/) for the client's Contacts package page of dev mode -->
