<%@ page session="false" %><!-- stand-in (stubs/) for the client's NotebookCore package page of dev mode -->
