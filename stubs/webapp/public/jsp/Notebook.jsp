<%@ page session="false" %><!-- stand-in (stubs/) for the client's Notebook package page of dev mode -->
