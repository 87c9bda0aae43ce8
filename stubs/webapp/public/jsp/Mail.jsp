<%@ page session="false" %><!-- stand-in (stubs/) for the client's Mail package page of dev mode -->
