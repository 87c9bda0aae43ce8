<%@ page session="false" %><!-- stand-in (stubs/) for the client's ImportExport package page of dev mode -->
