<%@ page session="false" %><!-- stand-in (stubs/) for the client's BriefcaseCore package page of dev mode -->
