<%@ page session="false" %><!-- stand-in (stubs/) for the client's ContactsCore package page of dev mode -->
