<%@ page session="false" %><!-- stand-in (stubs/) for the client's IMCore package page of dev mode -->
