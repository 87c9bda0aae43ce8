<%@ page session="false" %><!-- stand-in (stubs/) for the client's ZimletApp package page of dev mode -->
