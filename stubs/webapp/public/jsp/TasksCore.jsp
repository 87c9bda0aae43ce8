<%@ page session="false" %><!-- stand-in (stubs/) for the client's TasksCore package page of dev mode -->
