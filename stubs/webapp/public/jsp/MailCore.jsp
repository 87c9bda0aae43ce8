<%@ page session="false" %><!-- stand-in (stubs/) for the client's MailCore package page of dev mode -->
