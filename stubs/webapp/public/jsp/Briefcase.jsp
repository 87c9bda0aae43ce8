<%@ page session="false" %><!-- stand-in (stubs/) for the client's Briefcase package page of dev mode -->
