<%@ page session="false" %><!-- stand-in (stubs/) for the client's IM package page of dev mode -->
