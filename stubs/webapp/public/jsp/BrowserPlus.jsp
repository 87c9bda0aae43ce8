<%@ page session="false" %><!-- stand-in (stubs/) for the client's BrowserPlus package page of dev mode -->
